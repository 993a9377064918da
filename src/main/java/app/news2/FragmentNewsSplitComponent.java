/*
 * Declares injectSplitFragment, which HiltNewsFragmentBase.injectOnce calls once on its generated
 * component, passing itself.
 */
package app.news2;

import hz.e_2;

import jz.c_2;

import wz.a_2;

@e_2(c_2.class)
@a_2(topLevelClass = FragmentNewsSplitCompose.class)
@yz.e_2
public interface FragmentNewsSplitComponent {
    void injectSplitFragment(FragmentNewsSplitCompose fragment);
}
