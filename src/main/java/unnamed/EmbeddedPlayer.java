/*
 * Declares a player control interface carried over Android Binder, where Stub.asInterface chooses
 * between an in-process implementation and a Proxy that marshals calls. Each Proxy method obtains
 * a request and a reply Parcel, writes the interface descriptor, then writes its arguments in a
 * fixed order. It then calls transact with its own code and flags 0, rethrows any remote exception
 * through readException, reads the result if there is one, and recycles both parcels in finally.
 * Booleans travel as int 1 or 0, and each nullable Parcelable is preceded by an int presence flag.
 * The receiving side must use the same codes and read in the same order.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

/**
 * Extends IInterface, so every implementation exposes asBinder; Proxy implements it by returning
 * the wrapped remote binder.
 */
public interface EmbeddedPlayer extends IInterface {
    void close() throws RemoteException;

    void cueVideo(String videoId) throws RemoteException;

    PlayerController getInternalPlayer() throws RemoteException;

    /**
     * Returns the remote side's boolean answer; the Proxy maps any nonzero reply int to true.
     */
    boolean initialize(Bundle bundle) throws RemoteException;

    void loadVideo(String s, int i) throws RemoteException;

    boolean onKeyDown(int keyCode, KeyEvent event) throws RemoteException;

    boolean onKeyUp(int keyCode, KeyEvent event) throws RemoteException;

    void onConfigurationChanged(Configuration newConfig) throws RemoteException;

    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void release() throws RemoteException;

    /**
     * May return null: the Proxy returns null when the reply's presence flag is 0.
     */
    Bundle saveState() throws RemoteException;

    void setFullscreenControl(boolean fullscreenControl) throws RemoteException;

    void setListener(EmbeddedPlayerCallback listener) throws RemoteException;

    void setSoundEnabled(boolean soundEnabled) throws RemoteException;

    void resume() throws RemoteException;

    void stop() throws RemoteException;

    /**
     * An abstract Binder that holds asInterface and the Proxy, leaving the interface methods to
     * subclasses.
     */
    public static abstract class Stub extends Binder implements EmbeddedPlayer {
        /**
         * Returns null for a null binder. If queryLocalInterface finds an EmbeddedPlayer under the
         * descriptor, it returns that local object, so in-process calls skip marshalling.
         * Otherwise it returns a new Proxy around the binder.
         */
        public static EmbeddedPlayer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface("com.google.android.youtube.player.internal.IEmbeddedPlayer");
            if (iface != null && (iface instanceof EmbeddedPlayer)) {
                return (EmbeddedPlayer) iface;
            }
            return new Proxy(obj);
        }

        /**
         * Client-side stub holding nothing but the binder, so calls are independent of each other.
         * Flags 0 makes each transact synchronous, and the caller blocks until the remote side
         * replies.
         */
        public static final class Proxy implements EmbeddedPlayer {
            public IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

            @Override
            public final void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    // Code 36 identifies this call to the receiver, and every code in this class
                    // must match the receiver's dispatch. readException rethrows an exception the
                    // remote method reported.
                    this.binder.transact(36, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void loadVideo(String videoId, int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    // The string goes before the int, so the receiver must read them in this exact
                    // order.
                    data.writeString(videoId);
                    data.writeInt(index);
                    this.binder.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void resume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    this.binder.transact(35, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void cueVideo(String videoId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    data.writeString(videoId);
                    this.binder.transact(23, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setSoundEnabled(boolean soundEnabled) throws RemoteException {
                // The boolean is encoded as an int that starts at 1 and drops to 0 when sound is
                // off.
                int i = 1;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    if (!soundEnabled) {
                        i = 0;
                    }
                    _data.writeInt(i);
                    this.binder.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    this.binder.transact(34, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setListener(EmbeddedPlayerCallback listener) throws RemoteException {
                IBinder asBinder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    // A null listener is sent as a null binder rather than skipped, so the binder
                    // slot is always present in the parcel.
                    if (listener != null) {
                        asBinder = listener.asBinder();
                    } else {
                        asBinder = null;
                    }
                    data.writeStrongBinder(asBinder);
                    this.binder.transact(28, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean initialize(Bundle options) throws RemoteException {
                boolean z = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    // Writes presence flag 1 followed by the bundle, or 0 alone when options is
                    // null.
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.binder.transact(40, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero reply int counts as true; only 0 yields false.
                    if (_reply.readInt() == 0) {
                        z = false;
                    }
                    return z;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void close() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    this.binder.transact(38, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) throws RemoteException {
                boolean z = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    // keyCode is written first, then the event's presence flag and, if present,
                    // its contents.
                    _data.writeInt(keyCode);
                    if (keyEvent != null) {
                        _data.writeInt(1);
                        keyEvent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.binder.transact(42, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        z = false;
                    }
                    return z;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) throws RemoteException {
                boolean z = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    _data.writeInt(keyCode);
                    if (keyEvent != null) {
                        _data.writeInt(1);
                        keyEvent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Same parcel layout as onKeyDown, sent under its own code.
                    this.binder.transact(41, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        z = false;
                    }
                    return z;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final PlayerController getInternalPlayer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    this.binder.transact(43, _data, _reply, 0);
                    _reply.readException();
                    // The reply carries a binder, which PlayerController.Stub.asInterface turns
                    // into the returned controller.
                    return PlayerController.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void onPause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    this.binder.transact(31, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onStop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    this.binder.transact(33, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onConfigurationChanged(Configuration configuration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    // The same presence-flag scheme as initialize, applied to the configuration.
                    if (configuration != null) {
                        data.writeInt(1);
                        configuration.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.binder.transact(32, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final Bundle saveState() throws RemoteException {
                Bundle bundle = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    this.binder.transact(39, _data, _reply, 0);
                    _reply.readException();
                    // A zero flag leaves bundle null; otherwise Bundle.CREATOR reads the bundle
                    // from the rest of the reply.
                    if (_reply.readInt() != 0) {
                        bundle = (Bundle) Bundle.CREATOR.createFromParcel(_reply);
                    }
                    return bundle;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void setFullscreenControl(boolean fullscreenControl) throws RemoteException {
                // Encoded like setSoundEnabled: 1 when enabled, otherwise 0.
                int i = 1;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                    if (!fullscreenControl) {
                        i = 0;
                    }
                    _data.writeInt(i);
                    this.binder.transact(37, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
