// Stand-in for the Bukkit API: how YAML is read into values.
package org.bukkit.configuration.file;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlConstructor extends SafeConstructor {

	public YamlConstructor() {
		super(new LoaderOptions());
	}
}
