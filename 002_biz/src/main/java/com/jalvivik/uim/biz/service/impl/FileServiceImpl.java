/*
 * Builds disk paths and access URLs for stored images and for a "random" subfolder under the image
 * folder, using JalvivikFileProperties. At startup, afterPropertiesSet creates both folders if
 * they are missing. A disk path is root, "/", image folder, an optional "random/" part, then the
 * file name. An access URL uses the access URL prefix in place of the root. Properties are read on
 * every call, and AssertUtil fails when a required value or the image name is blank.
 */
package com.jalvivik.uim.biz.service.impl;

import com.jalvivik.mscore.config.prop.JalvivikFileProperties;
import com.jalvivik.mscore.util.AssertUtil;
import com.jalvivik.uim.biz.service.FileService;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 文件处理服务
 */
@Service("uimFileService")
public class FileServiceImpl implements FileService, InitializingBean {

    private static final Logger log = LoggerFactory.getLogger(FileServiceImpl.class);

    /** 生成系统标准的URL分隔符 */
    public static final String URL_SLASH = "/";
    /** 验证码文件夹名称 */
    public static final String RANDOM_FOLDER_NAME = "random";

    @Autowired
    private JalvivikFileProperties fileProperties;

    @Override
    public void afterPropertiesSet() throws Exception {
        String imageStoragePath = getImageStoragePath();
        File imageFolder = new File(imageStoragePath);
        if (!imageFolder.exists()) {
            // mkdirs returns false when it cannot create the folder; the result is only logged at
            // debug level, and startup continues.
            boolean mkdirs = imageFolder.mkdirs();
            log.debug("创建了图片存储路径:{},创建结果:{}", imageStoragePath, mkdirs);
        }
        // A slash is added because getRandomImagePath needs a trailing one: root "/data" and
        // folder "img" give "/data/img/random/".
        String randomImagePath = getRandomImagePath(imageStoragePath + URL_SLASH);
        File randomImageFolder = new File(randomImagePath);
        if (!randomImageFolder.exists()) {
            boolean mkdirs = randomImageFolder.mkdirs();
            log.debug("创建了图形验证码图片存储路径:{},创建结果:{}", randomImagePath, mkdirs);
        }
    }

    @Override
    public String getImageStoragePath() {
        String serverAbsoluteRootPath = fileProperties.getServerAbsoluteRootPath();
        String imageFolder = fileProperties.getImageFolder();
        AssertUtil.notBlank(serverAbsoluteRootPath, "[jalvivik.prop.file.server-absolute-root-path]不能为空");
        AssertUtil.notBlank(imageFolder, "[jalvivik.prop.file.image-folder]不能为空");
        // No slashes are trimmed: root "/data/" with folder "img" gives "/data//img".
        return serverAbsoluteRootPath + URL_SLASH + imageFolder;
    }

    @Override
    public String getImageStorageAbsolutePath(String imageName) {
        return getImageAbsolutePath(imageName, false);
    }

    @Override
    public String getRandomImageStorageAbsolutePath(String imageName) {
        return getImageAbsolutePath(imageName, true);
    }

    /**
     * With root "/data", folder "img" and name "a.png", the result is "/data/img/random/a.png"
     * when isRandom is true, else "/data/img/a.png".
     */
    private String getImageAbsolutePath(String imageName, boolean isRandom) {
        AssertUtil.notBlank(imageName, "Storage Image Name 不能为空");
        String url = getImageStoragePath() + URL_SLASH;
        if (isRandom) {
            url = getRandomImagePath(url);
        }
        return url + imageName;
    }

    /**
     * @param basePath 必须是以 / 结尾
     */
    private String getRandomImagePath(String basePath) {
        // Appends "random/" so the image name can be appended directly.
        return new StringBuilder()
                .append(basePath)
                .append(RANDOM_FOLDER_NAME)
                .append(URL_SLASH)
                .toString();
    }

    @Override
    public String getRandomImageAccessPath(String imageName) {
        return getAccessPath(imageName, true);
    }

    @Override
    public String getImageAccessPath(String imageName) {
        return getAccessPath(imageName, false);
    }

    private String getAccessPath(String imageName, boolean isRandom) {
        AssertUtil.notBlank(imageName, "Access Image Name 不能为空");
        String accessUrlPrefix = fileProperties.getAccessUrlPrefix();
        AssertUtil.notBlank(accessUrlPrefix, "[jalvivik.prop.file.access-url-prefix]不能为空");
        // The two branches differ only in whether a slash is put after the prefix. Prefixes
        // "/static" and "/static/" both give "/static/img/a.png" for folder "img".
        if (accessUrlPrefix.endsWith(URL_SLASH)) {
            String url = accessUrlPrefix + fileProperties.getImageFolder() + URL_SLASH;
            if (isRandom) {
                url = getRandomImagePath(url);
            }
            return url + imageName;
        } else {
            String url = accessUrlPrefix + URL_SLASH + fileProperties.getImageFolder() + URL_SLASH;
            if (isRandom) {
                url = getRandomImagePath(url);
            }
            return url + imageName;
        }
    }

}
