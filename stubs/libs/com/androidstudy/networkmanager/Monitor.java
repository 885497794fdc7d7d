// Stand-in for Tovuti's (com.androidstudy:networkmanager) Monitor: the connectivity listener.
package com.androidstudy.networkmanager;

public interface Monitor {
    interface ConnectivityListener {
        void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast);
    }
}
