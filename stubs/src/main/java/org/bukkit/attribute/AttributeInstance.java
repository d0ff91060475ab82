// Stand-in for the Bukkit API: the value of a player's attribute.
package org.bukkit.attribute;

public class AttributeInstance {

	private final double value;

	public AttributeInstance(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}
}
