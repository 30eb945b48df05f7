/*
 * Type with no state; ValueObject stores one to flag a null value.
 */
package org.selmeren.model.gml.basic;

public class NullType {
}
