/*
 * Merges one compound tag into another in place. Keys missing from the target are copied in,
 * compounds are merged recursively, and other values of the same type are overwritten with copies.
 * Values whose tag type differs in the target are left unchanged.
 */
package zed.d0c.genmogrify.mogrifications;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class GenMog_TagUtil {
	public static void copyTagData(CompoundTag fromTag, CompoundTag toTag) {
		fromTag.getAllKeys().forEach(key -> {
			final Tag fromValue = fromTag.get(key);
			if (fromValue == null) {
				return;
			}

			Tag toValue = toTag.get(key);

			if (toValue == null) {
				toTag.put(key, fromValue.copy());
				return;
			}

			if (fromValue.getId() != toValue.getId()) {
				return;
			}

			if (fromValue instanceof CompoundTag compoundTag) {
				copyTagData(compoundTag, (CompoundTag) toValue);
			} else {
				toTag.put(key, fromValue.copy());
			}
		});
	}
}
