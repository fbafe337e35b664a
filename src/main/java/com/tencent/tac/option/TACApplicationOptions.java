/*
 * Builds the application-wide options object from a JSON configuration found through
 * ResourcesLoader or, as a fallback, through AssetsConfigLoader. loadOptions reads the debug flag
 * and the project and app ids, then walks the "services" section. For each key it reflectively
 * builds a per-service options object whose class name is derived from the key. Those objects sit
 * in a map that callers fetch with sub; a key whose class is not on the classpath is skipped, so
 * sub returns null for it. The debug flag is static and shared by all instances.
 */
package com.tencent.tac.option;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tac.TACAppTracker;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TACApplicationOptions {
    /**
     * Set from the "debug" entry by the latest loadOptions call; false until then or when the
     * entry is absent.
     */
    private static boolean debuggable;
    /**
     * Per-service options keyed by the service name from the config, for example "social".
     */
    private Map<String, TACServiceOptions> serviceOptions = new HashMap();
    private String projectId;
    private String appId;
    private boolean loggingEnabled;

    private TACApplicationOptions() {
    }

    /**
     * Resources take priority, and assets are consulted only when ResourcesLoader returns null.
     * The source that was used is reported to TACAppTracker, true for resources and false for
     * assets. With neither source the method throws IllegalStateException. An IOException is only
     * logged, so the returned options hold no services, while malformed JSON is rethrown as
     * IllegalStateException.
     */
    public static TACApplicationOptions newDefaultOptions(@NonNull Context context) {
        QCloudLogger.i("tacApp", "SDK VERSION : 1.2.1");
        TACApplicationOptions options = new TACApplicationOptions();

        try {
            JSONObject configBody = ResourcesLoader.loadConfig(context);
            if (configBody == null) {
                configBody = AssetsConfigLoader.loadConfig(context);
                if (configBody == null) {
                    throw new IllegalStateException("无法找到配置文件。MobileLine 服务启动失败！");
                }

                TACAppTracker.onConfigLoaded(context, false);
                QCloudLogger.w("tacApp", "从 Assets 加载配置。这是 deprecated 的行为，请使用我们的 Gradle 插件 (com.tencent.tac:tac-services-plugin)。更多配置指引请参考我们的最新官方文档。");
                // Null resources tells loadOptions to build each service from its own JSON object.
                options.loadOptions(context, configBody, null);
            } else {
                QCloudLogger.i("tacApp", "Load config from resources.");
                TACAppTracker.onConfigLoaded(context, true);
                options.loadOptions(context, configBody, context.getResources());
            }
        } catch (IOException e) {
            e.printStackTrace();
            QCloudLogger.w("tacApp", "MobileLine 加载配置文件失败: " + e);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalStateException("MobileLine 加载配置文件失败: " + e);
        }

        return options;
    }

    /**
     * Unchecked cast to the caller's type. It returns null for an unknown key, and a mismatched
     * type fails with ClassCastException where the result is assigned.
     */
    public <T extends TACServiceOptions> T sub(@NonNull String serviceKey) {
        return (T) serviceOptions.get(serviceKey);
    }

    public boolean isEnableLogging() {
        // True when enabled through the setter, or when QCloudLogger reports logcat logging for
        // level 3 under the "tacApp" tag.
        return this.loggingEnabled || QCloudLogger.isLoggableOnLogcat(3, "tacApp");
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public void setLoggingEnable(boolean loggingEnable) {
        this.loggingEnabled = loggingEnable;
    }

    private void loadOptions(@NonNull Context context, @NonNull JSONObject configBody, @Nullable Resources resources) {
        debuggable = configBody.optBoolean("debug", false);

        JSONObject projectInfo = configBody.optJSONObject("project");
        if (projectInfo != null) {
            // optString yields "" when the key is missing, so once the section exists the ids may
            // be empty rather than null.
            projectId = projectInfo.optString("projectId");
        }

        JSONObject applicationInfo = configBody.optJSONObject("application");
        if (applicationInfo != null) {
            appId = applicationInfo.optString("appId");
        }

        JSONObject servicesBody = configBody.optJSONObject("services");
        // A config without a "services" object stops startup here.
        if (servicesBody == null) {
            throw new IllegalStateException("没有找到任何服务信息。MobileLine 服务启动失败！");
        }

        Iterator it = servicesBody.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            JSONObject option = servicesBody.optJSONObject(key);
            // When resources are present, each service reads its values from them and its JSON
            // object goes unused.
            if (resources != null) {
                //从 resources 中取配置
                this.initServiceOptions(key, context, null, resources);
            } else {
                //从本地 JSON 中取配置
                this.initServiceOptions(key, context, option, null);
            }
        }
    }

    private void initServiceOptions(@NonNull String serviceKey, @NonNull Context context, @Nullable JSONObject config, @Nullable Resources resources) {
        // Example: key "social" becomes com.tencent.tac.social.TACSocialOptions. An empty key
        // would throw at charAt(0) before the try block is entered.
        String className = "com.tencent.tac." + serviceKey + ".TAC" + String.valueOf(serviceKey.toUpperCase().charAt(0)) + serviceKey.substring(1) + "Options";

        try {
            Class<?> clzz = Class.forName(className);
            Constructor constructor;
            TACServiceOptions serviceInstance = null;
            if (resources != null) {
                // The service's constructors may be private, hence setAccessible. The (Context,
                // Resources) form serves the resources path and the (Context, JSONObject) form
                // serves the JSON path.
                constructor = clzz.getDeclaredConstructor(Context.class, Resources.class);
                constructor.setAccessible(true);
                serviceInstance = (TACServiceOptions) constructor.newInstance(context, resources);
            } else {
                constructor = clzz.getDeclaredConstructor(Context.class, JSONObject.class);
                constructor.setAccessible(true);
                serviceInstance = (TACServiceOptions) constructor.newInstance(context, config);
            }

            // Only a successfully built instance is stored. A missing class lands in the silent
            // catch below and other failures are logged, so in both cases the key stays absent
            // from the map.
            this.serviceOptions.put(serviceKey, serviceInstance);
            QCloudLogger.d("tacApp", "init options : " + className);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            QCloudLogger.w("tacApp", "初始化 " + className + " 失败 : " + e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            QCloudLogger.w("tacApp", "初始化 " + className + " 失败 : " + e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            QCloudLogger.w("tacApp", "初始化 " + className + " 失败 : " + e);
        } catch (InstantiationException e) {
            e.printStackTrace();
            QCloudLogger.w("tacApp", "初始化 " + className + " 失败 : " + e);
        } catch (Exception e) {
            e.printStackTrace();
            QCloudLogger.w("tacApp", "初始化 " + className + " 失败 : " + e);
        }

    }
}
