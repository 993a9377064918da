/*
 * Declares the injection method used for FragmentFeedbackSaCompose instances.
 */
package jalladex;

@hz.e_2(jz.c_2.class)
@wz.a_2(topLevelClass = FragmentFeedbackSaCompose.class)
@yz.e_2
public interface WorkspaceInjector {
    void inject(FragmentFeedbackSaCompose feedbackFragment);
}
