/*
 * Component interface whose injectTrips method HiltFragmentBase calls to inject a
 * TripsComposeFragment. Its annotations also include NetworkModule2.
 */
package trips;

import codegen.OriginatingElement;

import components.NetworkModule2;

import generated.GeneratedEntryPoint;

import install.Includes;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = TripsComposeFragment.class)
@Includes(
   value = {
       NetworkModule2.class
   }
)
public interface FragmentTripsComponent {
    void injectTrips(TripsComposeFragment trips);

}
