/*
 * Declares the entry point that injects the loading-config fragment, with the second network
 * module included in its component.
 */
package app.di;

import com.garratro.billet.clientv2.FragmentLoadingConfigCompose;

import hz.Includes;

import jz.NetworkModule2;

import wz.OriginatingElement;

import yz.GeneratedEntryPoint;

@Includes(NetworkModule2.class)
@OriginatingElement(
    topLevelClass = FragmentLoadingConfigCompose.class
)
@GeneratedEntryPoint
public interface MessageBComponent {
  void inject(FragmentLoadingConfigCompose fragment);
}
