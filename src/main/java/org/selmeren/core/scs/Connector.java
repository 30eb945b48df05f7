/*
 * Lifecycle contract for a data source: open it with connect, release it with close, and either
 * may raise RemoteException.
 */
package org.selmeren.core.scs;

import java.rmi.RemoteException;

public interface Connector {
    void connect() throws RemoteException;

    void close() throws RemoteException;
}
