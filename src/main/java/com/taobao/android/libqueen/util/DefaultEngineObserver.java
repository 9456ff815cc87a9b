/*
 * Defines a set of hook methods named around engine operations, all with empty bodies, plus a
 * singleton manager that holds the one observer currently installed. Callers override only the
 * hooks they need in a subclass and install it through EngineObserverManager.setEngineObserver;
 * getEngineObserver then returns that instance. Because the manager substitutes a fresh default
 * observer for null, the getter never returns null, so callers can invoke any hook without a null
 * check.
 */
package com.taobao.android.libqueen.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.taobao.android.libqueen.QueenConfig;
import com.taobao.android.libqueen.QueenEngine;
import com.taobao.android.libqueen.Texture2D;

/**
 * Every method here does nothing, so a hook left unoverridden has no effect and an override need
 * not call super.
 */
public class DefaultEngineObserver {
    /**
     * Unlike afterInit, this takes no QueenEngine argument, so an override cannot reach the engine
     * from here.
     */
    public void beforeInit(Context context, QueenConfig config) {

    }

    public void afterInit(Context context, QueenConfig config, QueenEngine queenEngine) {

    }

    public void afterSetRenderAndFaceFlip(int renderFlip, int faceFlip) {

    }

    public void afterSetPowerSaving(boolean enable) {

    }

    public void afterSetInputTexture(int oesTexture, int w, int h, boolean withSegment) {

    }

    public void afterUpdateInputTexture(int oesTexture) {

    }

    public void afterUpdateInputTextureBufferAndRunAlg(int tex2D, int w, int h, boolean detectImg) {

    }

    public void afterUpdateInputMatrix(float[] mtx) {

    }

    public void afterUpdateInputNativeBufferAndRunAlg(long nativeBufferPointer, final int w, final int h, int bufferFormat, int orientation, int rotation, int flip, int type) {

    }

    /**
     * Overloaded by the Bitmap form below. An override must match this full parameter list
     * exactly, or it adds a new method instead of replacing this hook.
     */
    public void afterUpdateInputDataAndRunAlg(byte[] data, int orientation, int rotation, int flip, int type, int w, int h, int bufferFormat, boolean runAlg, boolean detectImg) {

    }

    public void afterUpdateInputDataAndRunAlg(Bitmap bmp) {

    }

    public void afterSetScreenViewport(int x, int y, int width, int height) {

    }

    public void afterSetInputBitmap(Bitmap bmp, int mode) {

    }

    public void afterSetInputFlip(int flip) {

    }

    public void afterUpdateOutTexture(int textureId, final int w, final int h, boolean flipH) {

    }

    public void afterUpdateFaceShape(int type, float processValue) {

    }

    public void afterUpdateBodyShape(int type, float processValue) {

    }

    public void afterSetBeautyParam(int type, float processValue) {

    }

    public void afterEnableBeautyType(int type, boolean enable, boolean enableFilter, int size) {

    }

    public void afterAddMaterial(String path, boolean supportHD) {

    }

    public void afterRemoveMaterial(String path, boolean supportHD) {

    }

    public void afterSetFilter(String path, boolean supportHD) {

    }

    public void afterSetMakeupImage(int type, String[] imgPaths, int loopTimes, int loopYesType) {

    }

    public void afterSetMakeupAlpha(int type, float alpha, float coloringAlpha) {

    }

    public void afterSetGreenScreen(String imgPath, boolean interruptRecord, float spillThreshold, boolean shadowOptimise) {

    }

    public void afterSetSegmentInfoFlipY(boolean flipY) {

    }

    public void afterSetAISegmentForegroundPadding(int padding) {

    }

    public void afterSetOutputRect(int x, int y, int w, int h) {

    }

    public void afterRenderTexture(float[] mtx, int textureID) {

    }

    public void beforeRenderTexture(float[] mtx) {

    }

    public void beforeRender() {

    }

    public void afterRender(int textureId) {

    }

    public void afterSetAlgAsych(int type, boolean algAsych) {

    }

    public void afterEnableDebugLog() {

    }

    public void afterSetSegmentBackgroundProcessType(int type) {

    }

    public void afterResetAllGLState() {

    }

    public void afterRelease() {

    }

    public void afterEnableFacePointDebug(boolean isFaceDetectDebug) {
    }

    public void afterCreateTexture2D(Texture2D texture2D) {
    }

    public void afterAllocateNativeBuffer(byte[] buf, long ret) {
    }

    public void afterCopyNativeBuffer(long dst, long src, long buf) {
    }

    public void afterReleaseNativeBuffer(long nativeBuffer) {
    }

    public void afterEnableDetectPointDebug(int type, boolean isFaceDetectDebug) {
    }

    public void afterAutoGenOutTexture(boolean enable, Texture2D texture2D) {
    }

    /**
     * Static nested, so it is reachable without an observer instance. It holds exactly one
     * observer at a time, and each setter call replaces that observer outright.
     */
    public static class EngineObserverManager {
        private EngineObserverManager() {
        }

        public static EngineObserverManager getInstance() {
            return EngineObserverManager.LAZY_HOLDER.sInstance;
        }

        /**
         * The holder class is initialized only on the first getInstance call, and the JVM's class
         * initialization rules ensure a single instance without explicit locking.
         */
        private static class LAZY_HOLDER {
            private static EngineObserverManager sInstance = new EngineObserverManager();
        }

        public DefaultEngineObserver getEngineObserver() {
            return mEngineObserver;
        }

        public void setEngineObserver(DefaultEngineObserver engineObserver) {
            // Null resets to a new no-op observer instead of being stored, which keeps
            // getEngineObserver non-null.
            if (engineObserver == null) {
                mEngineObserver = new DefaultEngineObserver();
            } else {
                mEngineObserver = engineObserver;
            }
        }

        /**
         * Starts as a no-op observer, so hooks can be called before any setter runs.
         */
        private DefaultEngineObserver mEngineObserver = new DefaultEngineObserver();
    }
}
