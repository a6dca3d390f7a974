package com.jalvivik.uim.biz.service;

/**
 * Application file service
 */
public interface FileService {

    /**
     * 图片文件的根目录（文件存储路径+项目名称）
     * @return
     */
    String getImageStoragePath();

    /**
     * 下载文件的绝对路径
     * @param type 文件分类（如：img）
     * @return
     */
    String getImageStorageAbsolutePath(String type);

    /**
     * 下载文件的随机目录的绝对路径
     * @param type 文件分类（如：img）
     * @return
     */
    String getRandomImageStorageAbsolutePath(String type);

    /**
     * 访问图片文件路径的前缀（/项目名称+文件分类）
     * @param type
     * @return
     */
    String getImageAccessPath(String type);

    /**
     * 访问下载文件路径的随机目录的前缀（/项目名称+文件分类+yyMMdd+随机数）
     * @param type 文件分类（如：img）
     * @return
     */
    String getRandomImageAccessPath(String type);

}
