// Stand-in for NeoForge's EventBus: calls each static @SubscribeEvent method of a registered class whose parameter the event is.
package net.neoforged.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Class<?>> targets = new ArrayList<>();
    private final List<Method> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        // Only a Class is accepted here and anything else is silently dropped, unlike NeoForge,
        // which also registers an object's instance @SubscribeEvent methods.
        if (!(target instanceof Class<?> type) || targets.contains(type)) return;
        targets.add(type);
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                listeners.add(method);
            }
        }
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Method listener : List.copyOf(listeners)) {
            if (!listener.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event;
    }
}
