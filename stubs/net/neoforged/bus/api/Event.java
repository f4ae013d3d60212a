// Stand-in for NeoForge's Event: what the event buses carry.
package net.neoforged.bus.api;

public abstract class Event {
}
