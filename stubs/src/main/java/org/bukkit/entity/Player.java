// Stand-in for the Bukkit API: an online player; the public acts below are what the stand-in server's console does.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements OfflinePlayer {

	private final UUID uuid;
	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory enderChest = new Inventory(27, "Ender Chest", org.bukkit.event.inventory.InventoryType.CHEST);
	private Inventory view;
	private ItemStack cursor;
	private double health = 20;
	private int food = 20;

	public Player(String name, World world, String... permissions) {
		super(name, new HashSet<>(Arrays.asList(permissions)));
		this.uuid = uuidOf(name);
		this.world = world;
	}

	// the offline UUID of a name, as a server in offline mode gives it
	public static UUID uuidOf(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name.toLowerCase()).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	public World getWorld() {
		return world;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	// the top inventory of the open view, or null
	public Inventory getOpenInventory() {
		// This stub returns the top Inventory or null, while Bukkit returns an InventoryView,
		// which is never null.
		return view;
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public AttributeInstance getAttribute(Attribute attribute) {
		// Every attribute gives an instance holding the fixed maximum health of 20 here; Bukkit
		// gives each attribute its own value.
		return new AttributeInstance(getMaxHealth());
	}

	public boolean isDead() {
		return health <= 0;
	}

	// health reaching 0 is death: PlayerDeathEvent, then the items are lost
	public void setHealth(double health) {
		boolean alive = !isDead();
		// This stub clamps negative health to 0 and checks no upper bound, while Bukkit throws
		// IllegalArgumentException for health outside 0 to the maximum.
		this.health = Math.max(0, health);
		if (alive && isDead()) {
			call(new PlayerDeathEvent(this));
			inventory.clear();
		}
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public void damage(double amount) {
		if (!call(new EntityDamageEvent(this, amount)).isCancelled()) {
			setHealth(health - amount);
		}
	}

	public void heal(double amount) {
		if (!call(new EntityRegainHealthEvent(this, amount)).isCancelled()) {
			setHealth(Math.min(getMaxHealth(), health + amount));
		}
	}

	public void food(int level) {
		if (!call(new FoodLevelChangeEvent(this, level)).isCancelled()) {
			food = level;
		}
	}

	public void respawn() {
		call(new PlayerRespawnEvent(this));
		health = getMaxHealth();
		food = 20;
	}

	public void changeWorld() {
		call(new PlayerChangedWorldEvent(this));
	}

	// right click in the air with the item in hotbar slot 0
	public void interact() {
		call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, inventory.getItem(0)));
	}

	public void pickup(Material type, int amount) {
		Event event = Bukkit.getServer().getMinorVersion() < 12 ? new PlayerPickupItemEvent(this) : new EntityPickupItemEvent(this);
		if (!call(event).isCancelled()) {
			inventory.setItem(inventory.firstEmpty(), new ItemStack(type, amount));
		}
	}

	public void drop(int slot) {
		if (!call(new PlayerDropItemEvent(this)).isCancelled()) {
			inventory.setItem(slot, null);
		}
	}

	// a line typed by the player: a command, after PlayerCommandPreprocessEvent
	public void chat(String message) {
		if (!call(new PlayerCommandPreprocessEvent(this, message)).isCancelled()) {
			Bukkit.getServer().dispatchCommand(this, message.substring(1));
		}
	}

	public void openInventory(Inventory inventory) {
		// No InventoryOpenEvent is called here, so nothing can cancel the open; Bukkit calls one
		// first.
		closeInventory();
		view = inventory;
	}

	public void closeInventory() {
		if (view != null) {
			call(new InventoryCloseEvent(this));
			view = null;
		}
	}

	// LEFT and RIGHT swap the cursor with the slot; SHIFT moves the slot's item into the other inventory
	public void click(int rawSlot, ClickType click) {
		Inventory clicked = inventoryAt(rawSlot);
		int slot = slotAt(rawSlot);
		ItemStack item = clicked.getItem(slot);
		if (call(new InventoryClickEvent(this, view == null ? inventory : view, rawSlot, item, cursor, click)).isCancelled()) {
			return;
		}
		if (click == ClickType.LEFT || click == ClickType.RIGHT) {
			clicked.setItem(slot, cursor);
			cursor = item;
			return;
		}
		Inventory other = clicked == inventory ? view : inventory;
		if (item != null && other != null && other.firstEmpty() >= 0) {
			other.setItem(other.firstEmpty(), item);
			clicked.setItem(slot, null);
		}
	}

	// puts one of the cursor's items into each slot
	public void drag(int... rawSlots) {
		Set<Integer> slots = new LinkedHashSet<>();
		Arrays.stream(rawSlots).forEach(slots::add);
		if (cursor == null || call(new InventoryDragEvent(this, view == null ? inventory : view, slots)).isCancelled()) {
			return;
		}
		for (int rawSlot : slots) {
			ItemStack one = cursor.clone();
			one.setAmount(1);
			inventoryAt(rawSlot).setItem(slotAt(rawSlot), one);
			cursor.setAmount(cursor.getAmount() - 1);
			if (cursor.getAmount() == 0) {
				cursor = null;
				return;
			}
		}
	}

	// raw slots: the view's top inventory first, then 27 storage slots and the hotbar of the player's own
	private Inventory inventoryAt(int rawSlot) {
		return view != null && rawSlot < view.getSize() ? view : inventory;
	}

	private int slotAt(int rawSlot) {
		int bottom = rawSlot - (view == null ? 0 : view.getSize());
		return bottom < 0 ? rawSlot : (bottom + 9) % 36;
	}

	private <T extends Event> T call(T event) {
		return Bukkit.getServer().getPluginManager().callEvent(event);
	}
}
