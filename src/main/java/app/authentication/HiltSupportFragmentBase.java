/*
 * Routes a fragment's context and layout inflater through FragmentComponentManager wrappers and
 * injects the subclass's fields once it attaches. Q2 and R2 each build the context wrapper through
 * ensureContextWrapper, then call injectIfNecessary. That method gets the component lazily via
 * componentManager and casts it to FragmentExtendedLoginSubcomponent, so the concrete subclass
 * must be a FragmentExtendedLoginCompose or the cast fails on first attach. The wrapper, the
 * manager and the injected flag are per instance and never cleared.
 */
package app.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.s_2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltSupportFragmentBase extends s_2 implements GeneratedComponentManagerHolder {
   /**
    * Read without the lock in componentManager, hence volatile; written only while componentLock
    * is held.
    */
   public volatile FragmentComponentManager componentManager;
   public ContextWrapper baseContext;
   /**
    * Taken from FragmentGetContextFix when the wrapper is built; it lets I1 return the wrapper
    * even when the superclass context is null.
    */
   public boolean isHiltContext = false;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltSupportFragmentBase() {
   }

   public HiltSupportFragmentBase(int layoutId) {
      super(layoutId);
   }

   /**
    * The body runs once; later calls keep the first wrapper and flag even if super.I1 now returns
    * another context.
    */
   private void ensureContextWrapper() {
      if (this.baseContext == null) {
         Context context = super.I1();
         this.baseContext = new ViewComponentManager.FragmentContextWrapper(context, this);
         this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.I1());
      }

   }

   @Override
   public Context I1() {
      // Example: before any attach, super.I1 is null and the flag is still false, so null is
      // returned; once either condition holds, the cached wrapper comes back.
      if (super.I1() != null || this.isHiltContext) {
         this.ensureContextWrapper();
         return this.baseContext;
      } else {
         return null;
      }
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the second test inside componentLock stops two threads from each
      // creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   @CallSuper
   @MainThread
   public void Q2(Activity activity) {
      // same effect as the superclass onAttach(Activity)
      this.T0 = true;
      ContextWrapper context = this.baseContext;
      boolean sameActivity;
      // A first attach has no wrapper yet and passes; a repeat attach passes only if the activity
      // found from the wrapper is the one given.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectIfNecessary();
   }

   public void injectIfNecessary() {
      // The flag is raised before inject runs, so whichever of Q2 or R2 comes first injects and
      // the later one does nothing.
      if (!this.injected) {
         this.injected = true;
         ((FragmentExtendedLoginSubcomponent)this.generatedComponent()).inject((FragmentExtendedLoginCompose)this);
      }

   }

   @Override
   @CallSuper
   public void R2(Context context) {
      super.R2(context);
      this.ensureContextWrapper();
      this.injectIfNecessary();
   }

   @Override
   public LayoutInflater d3(Bundle savedInstanceState) {
      // The inflater here comes from U1 rather than super.d3; each call clones it with a new
      // FragmentContextWrapper, so nothing is cached.
      LayoutInflater inflater = this.U1(savedInstanceState);
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public androidx.lifecycle.z1_2.c_2 getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
