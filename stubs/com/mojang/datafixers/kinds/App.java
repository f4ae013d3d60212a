// Stand-in for DataFixerUpper's App: a value of type A built in the context F.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
