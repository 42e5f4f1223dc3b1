/*
 * Static hooks let client code install a distance function and a dimension supplier, and both
 * query methods delegate to them, returning null or false until they are set.
 */
package com.briveno.util;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

/**
 * 客户端辅助类，用于获取玩家当前维度和到目标的距离
 */
public class TrackerClientHelper {

    /**
     * 计算目标到玩家距离的接口
     */
    @FunctionalInterface
    public interface DistanceCalculator {
        /**
         * 计算指定坐标到玩家的距离
         * @param x 目标X坐标
         * @param y 目标Y坐标
         * @param z 目标Z坐标
         * @return 距离（格），如果无法计算返回null
         */
        @Nullable
        Double calculate(double x, double y, double z);
    }

    // 由客户端设置的字段，未设置时为null
    public static DistanceCalculator distanceCalculator = null;
    public static Supplier<String> clientDimensionSupplier = null;

    /**
     * 计算目标到玩家的距离
     */
    @Nullable
    public static Double getDistanceTo(double x, double y, double z) {
        if (distanceCalculator != null) {
            // A null from the installed calculator passes straight through, so callers must handle
            // null either way.
            return distanceCalculator.calculate(x, y, z);
        }
        return null;
    }

    /**
     * 判断目标是否在不同维度
     */
    public static boolean isDifferentDimension(String targetDim) {
        if (clientDimensionSupplier != null) {
            String currentDim = clientDimensionSupplier.get();
            // An unknown current dimension counts as the same dimension, while a null targetDim
            // with a known current dimension counts as different.
            return currentDim != null && !currentDim.equals(targetDim);
        }
        return false;
    }
}
