/*
 * Lets a fragment take part in Hilt injection. It wraps the fragment's context in a
 * FragmentContextWrapper, builds one FragmentComponentManager on demand, and injects the subclass
 * through CardsComponent. Both attach paths, Q2 with an Activity and R2 with a Context, call
 * initContext and then injectFragment. Whichever runs first creates the wrapper, and the injected
 * flag keeps later calls from injecting again.
 */
package app.cards.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class BaseCardsFragment extends androidx.fragment.app.s_2 implements GeneratedComponentManagerHolder {
   /**
    * Created once by componentManager(). It is volatile so a thread that skips the lock still sees
    * the fully built manager.
    */
   public volatile FragmentComponentManager cachedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Set before inject is called, so any later attach call skips injection.
    */
   public boolean injected;
   public ContextWrapper contextWrapper;
   public boolean contextReady;

   public BaseCardsFragment() {
      this.contextReady = false;
      this.injected = false;
   }

   public BaseCardsFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.contextReady = false;
      this.injected = false;
   }

   private void initContext() {
      if(this.contextWrapper == null) {
         Context context = super.I1();
         this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         // When the library flag disables the fix, contextReady is true and I1 keeps returning the
         // wrapper even once super.I1() is null.
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.I1());
      }

   }

   @Override
   public Context I1() {
      if(super.I1() == null && !this.contextReady) {
         return null;
      }
      this.initContext();
      return this.contextWrapper;
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Double-checked locking. The outer check avoids the lock once the manager exists, and the
      // inner check stops two threads from each creating a manager.
      if(this.cachedComponentManager == null) {
         synchronized(this.componentLock) {
            if(this.cachedComponentManager == null) {
               this.cachedComponentManager = this.createComponentManager();
            }
         }
      }
      return this.cachedComponentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   @CallSuper
   @MainThread
   public void Q2(Activity activity) {
      T0 = true;
      ContextWrapper wrapper = this.contextWrapper;
      // An existing wrapper must resolve to the same activity that is passed in; a different
      // activity makes checkState fail.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      this.injectFragment();
   }

   /**
    * The cast to FragmentCardsCompose means a subclass of any other type throws ClassCastException
    * once injection runs.
    */
   public void injectFragment() {
      if(!this.injected) {
         this.injected = true;
         ((CardsComponent)this.generatedComponent()).inject((FragmentCardsCompose)this);
      }

   }

   @Override
   @CallSuper
   public void R2(Context context) {
      super.R2(context);
      this.initContext();
      this.injectFragment();
   }

   @Override
   public LayoutInflater d3(Bundle bundle) {
      // The clone gets a context bound to this fragment, and the inflater returned by U1 is left
      // unchanged.
      LayoutInflater inflater = this.U1(bundle);
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
