/*
 * A base class for fragments that gives them a lazily built context wrapper, one-time injection
 * and a wrapped layout inflater. Q2 and R2 each build the wrapper and then inject; injection goes
 * through generatedComponent, which uses a component manager created at most once under a lock.
 */
package app.billet.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kz.a_2;

import m.l0_2;

import pz.i_2;

import yz.d_2;

public abstract class BaseInjectableFragment extends androidx.fragment.app.p_2 implements d_2 {
   public ContextWrapper baseContext;
   public final Object componentManagerLock = new Object();
   /**
    * It is declared volatile so that a reader outside the synchronized block sees the fully
    * assigned manager.
    */
   public volatile i_2 componentManagerInstance;
   public boolean injected;
   public boolean disableGetContextFix = false;

   public BaseInjectableFragment() {
      this.injected = false;
   }

   public BaseInjectableFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.injected = false;
   }

   /**
    * After the first call the wrapper already exists, so disableGetContextFix keeps the value
    * computed by a_2.a at that time.
    */
   private void ensureContextWrapper() {
      if (this.baseContext == null) {
         Context super_context = super.I1();
         this.baseContext = new pz.p_2.a_2(super_context, this);
         this.disableGetContextFix = a_2.a(super.I1());
      }

   }

   @Override
   public Context I1() {
      // The result is null only when the superclass has no context and the flag is false; in every
      // other case it is the lazily created wrapper.
      if (super.I1() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.baseContext;
      }
   }

   @Override
   @m.i_2
   @l0_2
   public void Q2(Activity activity) {
      T0 = true;
      boolean contextMatches;
      // contextMatches becomes false only if a wrapper was made earlier and i_2.d of it is not the
      // given activity.
      if (this.baseContext != null && i_2.d(this.baseContext) != activity) {
         contextMatches = false;
      } else {
         contextMatches = true;
      }

      yz.f_2.d(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectOnce();
   }

   @Override
   @m.i_2
   public void R2(Context context) {
      super.R2(context);
      this.ensureContextWrapper();
      this.injectOnce();
   }

   @Override
   public LayoutInflater d3(Bundle savedInstanceState) {
      LayoutInflater inflater = super.d3(savedInstanceState);
      // The inflater is cloned with a pz.p_2.a_2 context built from the original inflater and this
      // fragment.
      return inflater.cloneInContext(new pz.p_2.a_2(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final i_2 componentManager() {
      // Double-checked locking: the first check avoids taking the lock on later calls, and the
      // second stops a duplicate manager when two threads race.
      if (this.componentManagerInstance == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManagerInstance == null) {
               this.componentManagerInstance = this.createComponentManager();
            }
         }
      }

      return this.componentManagerInstance;
   }

   public i_2 createComponentManager() {
      return new i_2(this);
   }

   /**
    * Setting the flag before injecting makes the later calls from Q2 and R2 return at once. The
    * cast requires the subclass to be DialogCancelOkCompose, or ClassCastException is thrown.
    */
   public void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         ((FragmentInjector)this.generatedComponent()).inject((DialogCancelOkCompose)this);
      }

   }
}
