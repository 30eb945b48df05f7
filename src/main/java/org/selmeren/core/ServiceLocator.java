/*
 * Contract for looking up an object by a key of any type.
 */
package org.selmeren.core;

public interface ServiceLocator {
    Object lookup(Object key);
}
