package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the server's NBTTagCompound: x maps each tag's name to its value. */
public class NBTTagCompound {

    public final Map<String, Object> x = new HashMap<>();

}
