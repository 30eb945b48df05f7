/*
 * Type with no fields; GetObservationType keeps one as its bounding box.
 */
package org.selmeren.model.gml.geometry;

public class Envelope {
}
