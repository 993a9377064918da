/*
 * Base fragment that performs Hilt injection for ChooseFromListDialog when the fragment attaches.
 * Attaching first wraps the host context in a FragmentContextWrapper, then injects once through
 * the component that componentManager creates lazily under componentLock. getContext and the
 * layout inflater hand out wrapped contexts, and ViewModel creation goes through Hilt's default
 * factory. Because of the cast in injectIfNeeded, the concrete subclass must be
 * ChooseFromListDialog.
 */
package intercity.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Базовый класс фрагмента с внедрением зависимостей Hilt.
 */
public abstract class IntercityHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
	/**
	 * Built once, on the first attach, and returned by getContext in place of the raw host
	 * context.
	 */
	public ContextWrapper contextWrapper;
	/**
	 * Holds whether the getContext fix flag is disabled; when it is true, getContext keeps
	 * returning the wrapper after the host context is gone.
	 */
	public boolean contextChecked = false;
	/**
	 * Volatile, so the unlocked null check in componentManager sees a fully built manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public IntercityHiltFragment() {
		super();
	}

	public IntercityHiltFragment(int layoutId) {
		super(layoutId);
	}

	@Override
	public Context getContext() {
		// Без контекста фрагмента возвращает null, если исправление getContext не отключено.
		if (super.getContext() == null && !contextChecked) {
			// Example: before the first attach the host context is null and contextChecked is
			// false, so the method returns null.
			return null;
		} else {
			initContextWrapper();
			return contextWrapper;
		}
	}

	@MainThread
	@CallSuper
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// A fragment reattached to a different Activity would keep a wrapper for the old one, so
		// the check fails with this message.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
			"onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
		initContextWrapper();
		injectIfNeeded();
	}


	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
		// Each call builds a new wrapper around the inflater, so inflated views get a context tied
		// to this fragment.
		return superInflater.cloneInContext(
			new ViewComponentManager.FragmentContextWrapper(superInflater, this));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Ленивая инициализация. Проверяет - существует ли, и если нет - то создаёт.
	 */
	@Override
	public final FragmentComponentManager componentManager() {
		// The lock is taken only while the manager is unset, and the inner check stops two threads
		// from each creating one.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Создаёт новый ComponentManager.
	 */
	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	private void initContextWrapper() {
		// создаём контекст(если пусто)
		if (contextWrapper == null) {
			Context c = super.getContext();
			// создаём обёртку, определяем способ создания.
			contextWrapper = new ViewComponentManager.FragmentContextWrapper(c, this);
			contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	// Внедряет зависимости только один раз.
	public void injectIfNeeded() {
		if (!injected) {
			// The flag is set before injecting, so both onAttach overloads or repeated attaches
			// inject only once, and an inject that throws is not retried.
			injected = true;
			((IntercityFragmentComponent) generatedComponent()).inject((ChooseFromListDialog) this);
		}
	}
}
