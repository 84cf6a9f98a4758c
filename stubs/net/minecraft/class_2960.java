// Stand-in for Minecraft 1.20.4's Identifier (class_2960), so the mod builds and runs without the game; not part of the mod.
package net.minecraft;

public class class_2960 {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
