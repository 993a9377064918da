package jalladex;

@hz.e_2(jz.c_2.class)
@wz.a_2(topLevelClass = DialogJallaDex.class)
@yz.e_2
public interface DialogJallaDexInjector {
    /**
     * The method takes the exact DialogJallaDex type, so any subclass needs its own inject method.
     */
    void inject(DialogJallaDex dialogJallaDex);
}
