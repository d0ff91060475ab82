/*
 * Holds a main inventory and an ender chest inventory together with two lore lists, one for health
 * and one for hunger. Both lists start empty. Each setter stores the caller's list reference in
 * place of the current one, so later changes the caller makes to that list show up here.
 */
package com.velvonor.FInvsee.Inv;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Inventory;

public class InvseeInventory {

    private Inventory mainInventory;
    private Inventory enderChestInventory;

    private List<String> healthLore;
    private List<String> hungerLore;

    public InvseeInventory(Inventory mainInventory, Inventory enderChestInventory) {
        this.mainInventory = mainInventory;
        this.enderChestInventory = enderChestInventory;
        this.healthLore = new ArrayList<>();
        this.hungerLore = new ArrayList<>();
    }

    public Inventory getMainInventory() {
        return mainInventory;
    }

    public Inventory getEnderChestInventory() {
        return enderChestInventory;
    }

    public void setHealthLore(List<String> healthLore) {
        this.healthLore = healthLore;
    }

    public List<String> getHealthLore() {
        return healthLore;
    }

    public void setHungerLore(List<String> hungerLore) {
        this.hungerLore = hungerLore;
    }

    public List<String> getHungerLore() {
        return hungerLore;
    }
}
