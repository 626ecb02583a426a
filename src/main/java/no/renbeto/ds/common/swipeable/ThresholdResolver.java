/*
 * Single-method interface that maps a receiver and from/to values to a float threshold.
 */
package no.renbeto.ds.common.swipeable;

import androidx.compose.runtime.S2_2;

import org.jetbrains.annotations.NotNull;

@S2_2
public interface ThresholdResolver {
   float computeThreshold(@NotNull androidx.compose.ui.unit.e_2 receiver, float fromValue, float toValue);
}
