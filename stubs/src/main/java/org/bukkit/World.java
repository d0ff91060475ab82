// Stand-in for the Bukkit API: the one world of the stand-in server.
package org.bukkit;

public class World {

	private Difficulty difficulty = Difficulty.NORMAL;

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}
}
