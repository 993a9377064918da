/*
 * Declares the injection method used for FragmentSettingsSaNewCompose instances.
 */
package jalladex;

@hz.e_2(jz.c_2.class)
@wz.a_2(topLevelClass = FragmentSettingsSaNewCompose.class)
@yz.e_2
public interface SettingsFragmentInjector {
    void inject(FragmentSettingsSaNewCompose settingsFragment);
}
