/*
 * Component interface whose injectEventDetails method HiltBottomSheetDialogFragment calls to
 * inject an EventDetailsFragment. Its annotations also include NetworkModule2.
 */
package trips;

import codegen.OriginatingElement;

import components.NetworkModule2;

import generated.GeneratedEntryPoint;

import install.Includes;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = EventDetailsFragment.class)
@Includes(
   value = {
       NetworkModule2.class
   }
)
public interface FragmentEventDetailsComponent {
    void injectEventDetails(EventDetailsFragment eventDetails);

}
