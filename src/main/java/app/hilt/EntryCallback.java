/*
 * Declares the hook that the generated component implements to inject a StopAttributeQueries, tied
 * to that class and to NetworkModule2.
 */
package app.hilt;

import codegen.OriginatingElement;

import components.NetworkModule2;

import hilt.Includes;

import internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StopAttributeQueries.class
)
@Includes(NetworkModule2.class)
@GeneratedEntryPoint
public interface EntryCallback {
    void accept(StopAttributeQueries queries);
}
