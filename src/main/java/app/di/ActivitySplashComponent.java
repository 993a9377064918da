/*
 * Declares the entry point that injects the splash activity's fields, and ties it to the included
 * network module.
 */
package app.di;

import com.garratro.billet.clientv2.ActivitySplash;

import hz.Includes;

import jz.NetworkModule;

import wz.OriginatingElement;

import yz.GeneratedEntryPoint;

@Includes(NetworkModule.class)
@OriginatingElement(
    topLevelClass = ActivitySplash.class
)
@GeneratedEntryPoint
public interface ActivitySplashComponent {
  void inject(ActivitySplash activitySplash);
}
