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
     * @param imageName 图片文件名
     * @return
     */
    String getImageStorageAbsolutePath(String imageName);

    /**
     * 下载文件的随机目录的绝对路径
     * @param imageName 图片文件名
     * @return
     */
    String getRandomImageStorageAbsolutePath(String imageName);

    /**
     * 访问图片文件路径的前缀（/项目名称+文件分类）
     * @param imageName
     * @return
     */
    String getImageAccessPath(String imageName);

    /**
     * 访问下载文件路径的随机目录的前缀（/项目名称+文件分类+yyMMdd+随机数）
     * @param imageName 图片文件名
     * @return
     */
    String getRandomImageAccessPath(String imageName);

}
