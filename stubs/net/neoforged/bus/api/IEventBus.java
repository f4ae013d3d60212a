// Stand-in for NeoForge's IEventBus: subscribes listeners and posts events to them.
package net.neoforged.bus.api;

public interface IEventBus {
    void register(Object target);

    <T extends Event> T post(T event);
}
