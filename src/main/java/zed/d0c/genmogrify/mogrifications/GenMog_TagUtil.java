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

			final boolean hasKey = toTag.contains(key);
			Tag toValue = hasKey ? toTag.get(key) : null;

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
