package subscriptions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Точка входа Hilt для внедрения зависимостей во фрагмент.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DialogPurchaseFareReviewCompose.class)
@GeneratedEntryPoint
public interface PurchaseFareReviewComponent {
    /**
     * Метод для внедрения нашего фрагмента. Именно здесь указана цель - наш фрагмент.
     */
    void inject(DialogPurchaseFareReviewCompose fragment);
}
