package com.sybelor.mfmhospital.multidex;

import android.app.Application;

/**
 * Application父类。只在API 21以下需要安装多dex，这里的目标系统都原生支持，所以无需额外处理。
 */
public class MultiDexApplication extends Application {
}
