/*
 * Entry point in the fragment component through which injectFragment in BaseCardsFragment fills
 * the fields of a FragmentCardsCompose.
 */
package app.cards.di;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
   topLevelClass = FragmentCardsCompose.class
)
public interface CardsComponent {
   void inject(FragmentCardsCompose fragment);
}
