/*
 * Part of the HTTP connector stand-in: tells Jolokia to give an Enumerated value
 * (e.g. a ClusterNode's MembershipRole) as {"value": its name}, not as its tables.
 */
package com.sun.jdmk.comm;

import com.sun.jdmk.Enumerated;

import org.jolokia.converter.json.simplifier.AttributeExtractor;
import org.jolokia.converter.json.simplifier.SimplifierAccessor;

public class EnumeratedSimplifier extends SimplifierAccessor<Enumerated> {

	public EnumeratedSimplifier() {
		super(Enumerated.class);
		addExtractor("value", new AttributeExtractor<Enumerated>() {
			public Object extract(Enumerated value) {
				return value.toString();
			}
		});
	}

	public String extractString(Object value) {
		return value.toString();
	}
}
