/*
 * Declares the entry point that fills a MapOptionsDialog's injected fields.
 */
package app.hilt;

import hz.e_2;

import jz.c_2;

@e_2(c_2.class)
@wz.a_2(topLevelClass = MapOptionsDialog.class)
@yz.e_2
public interface MapOptionsDialogComponent {
    void inject(MapOptionsDialog dialogMapStdOptionsNewCompose);
}
