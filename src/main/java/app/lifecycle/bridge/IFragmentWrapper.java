/*
 * Defines a binder interface for reading and driving a fragment across process boundaries,
 * together with its receiving side. A caller turns an IBinder into an IFragmentWrapper through
 * Stub.asInterface. That gives the local object when it lives in this process and a
 * FragmentWrapperProxy otherwise. On the receiving side, Stub.handleTransaction maps each
 * transaction code to one interface method. It reads arguments from the incoming parcel in a fixed
 * order and writes a no-exception header, followed by any result, to the reply. Concrete stubs
 * such as the framework and support fragment wrappers supply the method bodies.
 */
package app.lifecycle.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import nullness.Nullable;

import ipc.BinderStub;
import ipc.ParcelUtils;

public interface IFragmentWrapper extends IInterface {

    /**
     * Served as transaction code 26; the Intent is read first, then the request code.
     */
    void startActivityForResult(@NonNull Intent intent, int requestCode) throws RemoteException;

    /**
     * Served as code 21, with the flag read through ParcelUtils.readBoolean.
     */
    void setHasOptionsMenu(boolean hasOptionsMenu) throws RemoteException;

    /**
     * Served as code 23.
     */
    void setRetainInstance(boolean retain) throws RemoteException;

    void startActivity(@NonNull Intent intent) throws RemoteException;

    /**
     * Served as code 24.
     */
    void setUserVisibleHint(boolean isVisibleToUser) throws RemoteException;

    /**
     * Served as code 20; the view arrives as a strong binder and is turned into an IObjectWrapper.
     */
    void registerForContextMenu(@NonNull IObjectWrapper view) throws RemoteException;

    /**
     * Served as code 27, the counterpart of code 20.
     */
    void unregisterForContextMenu(@NonNull IObjectWrapper view) throws RemoteException;

    /**
     * Served as code 22.
     */
    void setMenuVisibility(final boolean menuVisible) throws RemoteException;

    boolean isRemoving() throws RemoteException;

    /**
     * Served as code 2; the wrapper is written back as a binder.
     */
    @NonNull
    IObjectWrapper getActivity() throws RemoteException;

    @Nullable
    Bundle getArguments() throws RemoteException;

    /**
     * Served as code 4 and written as a plain int.
     */
    int getId() throws RemoteException;

    /**
     * Served as code 5, paired with code 9 for the target fragment.
     */
    @Nullable
    IFragmentWrapper getParentFragment() throws RemoteException;

    @NonNull
    IObjectWrapper getResources() throws RemoteException;

    boolean getRetainInstance() throws RemoteException;

    /**
     * Served as code 8 through Parcel.writeString, which also carries a null tag.
     */
    @Nullable
    String getTag() throws RemoteException;

    @Nullable
    IFragmentWrapper getTargetFragment() throws RemoteException;

    /**
     * Served as code 10 and written as a plain int.
     */
    int getTargetRequestCode() throws RemoteException;

    boolean getUserVisibleHint() throws RemoteException;

    @NonNull
    IObjectWrapper getView() throws RemoteException;

    /**
     * Codes 13 to 19 cover isAdded, isDetached, isHidden, isInLayout, isRemoving, isResumed and
     * isVisible, in that order. Each answer is written as an int.
     */
    boolean isAdded() throws RemoteException;

    boolean isDetached() throws RemoteException;

    boolean isHidden() throws RemoteException;

    boolean isInLayout() throws RemoteException;

    boolean isResumed() throws RemoteException;

    boolean isVisible() throws RemoteException;

    /**
     * Keep the descriptor passed here identical to the one asInterface queries. Otherwise a
     * same-process lookup cannot match this stub.
     */
    static abstract class Stub extends BinderStub implements IFragmentWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IFragmentWrapper");
        }

        @NonNull
        public static IFragmentWrapper asInterface(@NonNull IBinder binder) {
            // A null binder yields null.
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IFragmentWrapper");
                // queryLocalInterface returns the stub itself when the binder lives in this
                // process, so calls skip parceling. A binder from another process is wrapped in a
                // FragmentWrapperProxy.
                return iInterface instanceof IFragmentWrapper ? (IFragmentWrapper)iInterface : new FragmentWrapperProxy(binder);
            }
        }

        // Boolean results are written as ints after touching a ParcelUtils static
        @Override
        public final boolean handleTransaction(int code, @NonNull Parcel parcelIn, @NonNull Parcel parcelOut, int flags) throws RemoteException {
            // Each case calls the matching interface method on this object. For getters the
            // no-exception header is written before the value, so a reply reads as header then
            // result.
            switch (code) {
                case 2: {
                    IObjectWrapper activity = this.getActivity();
                    parcelOut.writeNoException();
                    // The activity wrapper travels as a binder handle rather than as parceled
                    // data.
                    ParcelUtils.writeBinder(parcelOut, activity);
                    return true;
                }
                case 3: {
                    Bundle arguments = this.getArguments();
                    parcelOut.writeNoException();
                    ParcelUtils.writeBundle(parcelOut, arguments);
                    return true;
                }
                case 4: {
                    int id = this.getId();
                    parcelOut.writeNoException();
                    parcelOut.writeInt(id);
                    return true;
                }
                case 5: {
                    IFragmentWrapper parentFragment = this.getParentFragment();
                    parcelOut.writeNoException();
                    ParcelUtils.writeBinder(parcelOut, parentFragment);
                    return true;
                }
                case 6: {
                    IObjectWrapper resources = this.getResources();
                    parcelOut.writeNoException();
                    ParcelUtils.writeBinder(parcelOut, resources);
                    return true;
                }
                case 7: {
                    // For example, a retained fragment writes 1 after the header and a
                    // non-retained one writes 0.
                    int retainInstance = this.getRetainInstance() ? 1 : 0;
                    parcelOut.writeNoException();
                    int marker = ParcelUtils.marker;
                    parcelOut.writeInt(retainInstance);
                    return true;
                }
                case 8: {
                    String tag = this.getTag();
                    parcelOut.writeNoException();
                    parcelOut.writeString(tag);
                    return true;
                }
                case 9: {
                    IFragmentWrapper targetFragment = this.getTargetFragment();
                    parcelOut.writeNoException();
                    ParcelUtils.writeBinder(parcelOut, targetFragment);
                    return true;
                }
                case 10: {
                    int targetRequestCode = this.getTargetRequestCode();
                    parcelOut.writeNoException();
                    parcelOut.writeInt(targetRequestCode);
                    return true;
                }
                case 11: {
                    int userVisibleHint = this.getUserVisibleHint() ? 1 : 0;
                    parcelOut.writeNoException();
                    int marker = ParcelUtils.marker;
                    parcelOut.writeInt(userVisibleHint);
                    return true;
                }
                case 12: {
                    IObjectWrapper view = this.getView();
                    parcelOut.writeNoException();
                    ParcelUtils.writeBinder(parcelOut, view);
                    return true;
                }
                case 13: {
                    int added = this.isAdded() ? 1 : 0;
                    parcelOut.writeNoException();
                    int marker = ParcelUtils.marker;
                    parcelOut.writeInt(added);
                    return true;
                }
                case 14: {
                    int detached = this.isDetached() ? 1 : 0;
                    parcelOut.writeNoException();
                    int marker = ParcelUtils.marker;
                    parcelOut.writeInt(detached);
                    return true;
                }
                case 15: {
                    int hidden = this.isHidden() ? 1 : 0;
                    parcelOut.writeNoException();
                    int marker = ParcelUtils.marker;
                    parcelOut.writeInt(hidden);
                    return true;
                }
                case 16: {
                    int inLayout = this.isInLayout() ? 1 : 0;
                    parcelOut.writeNoException();
                    int marker = ParcelUtils.marker;
                    parcelOut.writeInt(inLayout);
                    return true;
                }
                case 17: {
                    int removing = this.isRemoving() ? 1 : 0;
                    parcelOut.writeNoException();
                    int marker = ParcelUtils.marker;
                    parcelOut.writeInt(removing);
                    return true;
                }
                case 18: {
                    int resumed = this.isResumed() ? 1 : 0;
                    parcelOut.writeNoException();
                    int marker = ParcelUtils.marker;
                    parcelOut.writeInt(resumed);
                    return true;
                }
                case 19: {
                    int visible = this.isVisible() ? 1 : 0;
                    parcelOut.writeNoException();
                    int marker = ParcelUtils.marker;
                    parcelOut.writeInt(visible);
                    return true;
                }
                case 20: {
                    // Setter-style cases read every argument, then call
                    // ParcelUtils.enforceNoDataAvail, then act. Their reply holds only the
                    // no-exception header.
                    IObjectWrapper view = IObjectWrapper.Stub.asInterface(parcelIn.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(parcelIn);
                    this.registerForContextMenu(view);
                    parcelOut.writeNoException();
                    return true;
                }
                case 21: {
                    boolean value = ParcelUtils.readBoolean(parcelIn);
                    ParcelUtils.enforceNoDataAvail(parcelIn);
                    this.setHasOptionsMenu(value);
                    parcelOut.writeNoException();
                    return true;
                }
                case 22: {
                    boolean value = ParcelUtils.readBoolean(parcelIn);
                    ParcelUtils.enforceNoDataAvail(parcelIn);
                    this.setMenuVisibility(value);
                    parcelOut.writeNoException();
                    return true;
                }
                case 23: {
                    boolean value = ParcelUtils.readBoolean(parcelIn);
                    ParcelUtils.enforceNoDataAvail(parcelIn);
                    this.setRetainInstance(value);
                    parcelOut.writeNoException();
                    return true;
                }
                case 24: {
                    boolean value = ParcelUtils.readBoolean(parcelIn);
                    ParcelUtils.enforceNoDataAvail(parcelIn);
                    this.setUserVisibleHint(value);
                    parcelOut.writeNoException();
                    return true;
                }
                case 25: {
                    Intent intent = (Intent)ParcelUtils.readParcelable(parcelIn, Intent.CREATOR);
                    ParcelUtils.enforceNoDataAvail(parcelIn);
                    this.startActivity(intent);
                    parcelOut.writeNoException();
                    return true;
                }
                case 26: {
                    Intent intent = (Intent)ParcelUtils.readParcelable(parcelIn, Intent.CREATOR);
                    // Reads are positional, so the request code must follow the Intent in the
                    // incoming parcel, and callers have to write the two in that order.
                    int requestCode = parcelIn.readInt();
                    ParcelUtils.enforceNoDataAvail(parcelIn);
                    this.startActivityForResult(intent, requestCode);
                    parcelOut.writeNoException();
                    return true;
                }
                case 27: {
                    IObjectWrapper view = IObjectWrapper.Stub.asInterface(parcelIn.readStrongBinder());
                    ParcelUtils.enforceNoDataAvail(parcelIn);
                    this.unregisterForContextMenu(view);
                    parcelOut.writeNoException();
                    return true;
                }
                // Any code outside 2 through 27 returns false, and nothing is written to the
                // reply.
                default:
                    return false;
            }
        }
    }
}
