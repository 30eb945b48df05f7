/*
 * Keeps one JDBC connection opened by connect, runs SQL text over it and closes it, so connect
 * must succeed before query. Failures come back as RemoteException or QueryException that carry
 * the cause and its message.
 */
package org.selmeren.core.scs;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.selmeren.core.ObjectFactory;

/**
 * Reads a relational database through JDBC. The URL, user and password come from the settings
 * jdbc.url, jdbc.user and jdbc.password. Result sets stay open until close().
 */
public class JDBCConnector implements SQLDbConnector {
    /**
     * Static, so all instances share the singleton's file settings; system properties are still
     * checked again at each connect.
     */
    private static ObjectFactory factory = ObjectFactory.newInstance();

    private Connection connection = null;

    public void connect() throws RemoteException {
        try {
            connection = DriverManager.getConnection(factory.getProperty("jdbc.url"),
                    factory.getProperty("jdbc.user"), factory.getProperty("jdbc.password"));
        } catch (Exception e) {
            throw new RemoteException("Failed to connect due to " + e.getMessage(), e);
        }
    }

    public ResultSet query(String sql) throws QueryException {
        try {
            // Opens a new Statement on each call; if connect has not run, connection is null and
            // that failure arrives as QueryException.
            return connection.createStatement().executeQuery(sql);
        } catch (Exception e) {
            throw new QueryException("Failed to execute '" + sql + "' due to " + e.getMessage(), e);
        }
    }

    public void close() throws RemoteException {
        try {
            if (connection != null) {
                connection.close();
            }
            // Reached only after a successful close; a second close then does nothing.
            connection = null;
        } catch (Exception e) {
            throw new RemoteException("Failed to close due to " + e.getMessage(), e);
        }
    }
}
