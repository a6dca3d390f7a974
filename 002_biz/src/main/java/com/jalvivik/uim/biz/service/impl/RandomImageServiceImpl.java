/*
 * Generates image captchas and checks answers against them. getRandomImageInfo creates a random
 * key and code and stores the code in a Redis hash field named by that key, registering it with a
 * 30-second watch. It then draws the code onto a JPEG named after the key and returns the key with
 * the image URL. validateRandomImageInfo later looks the code up by the same key; on a match it
 * removes the hash field and the image file, so both methods must build the hash key and file name
 * the same way through getKey and getPictureName.
 */
package com.jalvivik.uim.biz.service.impl;

import com.jalvivik.mscore.exception.BizException;
import com.jalvivik.mscore.redis.HashExpireScanner;
import com.jalvivik.mscore.util.RandomUtil;
import com.jalvivik.mscore.util.RedisKey;
import com.jalvivik.mscore.util.UUIDUtil;
import com.jalvivik.uim.biz.service.FileService;
import com.jalvivik.uim.biz.service.RandomImageService;
import com.jalvivik.uim.dto.RandomImageDTO;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.Random;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/***
 * 图形验证码实现
 */
@Service
public class RandomImageServiceImpl implements RandomImageService {

    private static final Logger log = LoggerFactory.getLogger(RandomImageServiceImpl.class);
    public static final int RANDOM_LENGTH = 4;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private FileService fileService;

    /**
     * When false, which is the default if the property is absent, validateRandomImageInfo accepts
     * every request without touching Redis.
     */
    @Value("${jalvivik.prop.validate.code.enable:false}")
    private boolean enableValidateCode = false;

    private static final String JPEG = "JPEG";

    /**
     * Number of noise strokes drawn; each stroke spans at most lineWidth - 1 pixels on either
     * axis.
     */
    private static final int count = 100;
    private static final int width = 150;
    private static final int height = 35;
    private static final int lineWidth = 3;

    /**
     * 30 * 1000 = 30,000 ms, so each code is watched for expiry 30 seconds after it is issued.
     */
    private static final Long EXPIRE_MS = 30 * 1000L;

    @Override
    public RandomImageDTO getRandomImageInfo() {
        RandomImageDTO imageInfo = new RandomImageDTO();
        // 获取随机KEY
        String randomKey = UUIDUtil.getUUID();
        // 获取随机码
        String randomCode = RandomUtil.randomUpperWords(RANDOM_LENGTH);
        // Save Redis
        String hashKey = getKey();
        // The random key is the hash field, so all outstanding codes share one Redis hash named by
        // getKey().
        redisTemplate.opsForHash().put(hashKey, randomKey, randomCode);
        HashExpireScanner.watch(hashKey, randomKey, System.currentTimeMillis() + EXPIRE_MS);
        // 获取图片名称
        String fileName = getPictureName(randomKey);
        // 获取图片访问地址
        String imageUrl = fileService.getRandomImageAccessPath(fileName);
        // 写入随机图片
        try {
            // The code is already stored in Redis at this point; an IOException reaches the caller
            // as a BizException.
            writeARandomImage(randomCode, fileName);
        } catch (IOException e) {
            e.printStackTrace();
            throw new BizException("获取图形验证码失败");
        }
        // 返回随机信息
        imageInfo.setRandomKey(randomKey);
        imageInfo.setImageUrl(imageUrl);
        return imageInfo;
    }

    /****
     * 获取图片名称
     */
    private String getPictureName(String name) {
        // Example: key abc gives abc.jpg; validateRandomImageInfo rebuilds the same name to find
        // and delete the file.
        return String.format("%s.jpg", name);
    }

    /**
     * 生成图片并写入文件
     *
     * @param word 图片上的内容
     * @throws IOException
     */
    private void writeARandomImage(final String word, String storageName) throws IOException {
        //1.创建空白图片
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        //2.获取图片画笔
        Graphics2D graphics = (Graphics2D) image.getGraphics();
        //3.设置画笔颜色
        graphics.setColor(Color.WHITE);
        //4.绘制矩形背景
        graphics.fillRect(0, 0, width, height);
        //5.绘制边框
        graphics.drawRect(0, 0, width - 1, height - 1);

        //6.画干扰线条
        Random random = new Random();
        //7.随机产生干扰线，使图像中的验证码不易被其他程序探测到
        for (int i = 0; i < count; i++) {
            graphics.setColor(this.getRandColor());
            // x = nextInt(146) + 1 gives 1..146 and the stroke adds at most 2, ending by 148,
            // inside the border at x 149; y likewise spans 1..31 and ends by 33, inside the border
            // at y 34.
            int x = random.nextInt(width - lineWidth - 1) + 1;
            int y = random.nextInt(height - lineWidth - 1) + 1;

            int xl = random.nextInt(lineWidth);
            int yl = random.nextInt(lineWidth);
            graphics.drawLine(x, y, x + xl, y + yl);
        }
        //8.写验证码
        for (int i = 0; i < word.length(); i++) {
            graphics.setColor(Color.BLACK);
            graphics.setFont(new Font("Times New Roman", Font.BOLD, 24));
            // Glyphs advance 23 pixels from x = 8, so four characters start at 8, 31, 54 and 77 on
            // baseline 26 of the 35-pixel-high image.
            graphics.drawString(String.valueOf(word.charAt(i)), 23 * i + 8, 26);
        }
        //9.关闭资源
        graphics.dispose();
        // 写入文件
        File imageFile = new File(fileService.getRandomImageStorageAbsolutePath(storageName));
        if (!imageFile.exists()) {
            // The result of createNewFile is only logged; ImageIO.write below writes the image
            // data into the file.
            boolean flag = imageFile.createNewFile();
            log.debug("图形验证图片：{}，生成是否成功：{}", storageName, flag);
        }
        //10.导出图片
        ImageIO.write(image, JPEG, imageFile);
    }

    /**
     * 获取随机色
     */
    private Color getRandColor() {
        int fc = 120;
        int bc = 250;
        Random random = new Random();
        // bc - fc = 130, so each channel falls in 120..249, keeping the noise lighter than the
        // black text.
        int r = fc + random.nextInt(bc - fc);
        int g = fc + random.nextInt(bc - fc);
        int b = fc + random.nextInt(bc - fc);
        return new Color(r, g, b);
    }

    /***
     * 获取随机数存储key
     */
    private String getKey() {
        String[] keys = new String[]{"random", "images"};
        return RedisKey.getKey(keys);
    }

    @Override
    public Boolean validateRandomImageInfo(String randomKey, String inputCode) {
        // 日志记录
        if (log.isDebugEnabled()) {
            log.debug("enableValidateCode:{},randomKey:{},inputCode:{}", enableValidateCode, randomKey, inputCode);
        }
        // 验证是否启动了验证码
        if (!enableValidateCode) {
            // Disabled validation returns before the argument checks, so even empty inputs pass.
            return true;
        }
        // 验证是否填写了随机验证码
        if (StringUtils.isEmpty(randomKey)) {
            throw new BizException("验证码随机KEY错误");
        }
        // 验证是否填写了验证码
        if (StringUtils.isEmpty(inputCode)) {
            throw new BizException("未输入图形验证码");
        }
        // 从存储获取对应的随机码
        Object randomValueObject = redisTemplate.opsForHash().get(getKey(), randomKey);
        // 如果获取的值为空
        if (randomValueObject == null) {
            // A key that was never issued, or one already removed by a successful check, simply
            // fails.
            return false;
        }
        // 返回对比结果
        boolean equals = Objects.equals(randomValueObject.toString(), inputCode.toUpperCase());
        // 如果验证成功
        if (equals) {
            // 删除Key
            redisTemplate.opsForHash().delete(getKey(), randomKey);
            // 获取对应的图形验证码图片路径
            String storageName = getPictureName(randomKey);
            // 获取文件路径
            File imageFile = new File(fileService.getRandomImageStorageAbsolutePath(storageName));
            // 若文件存在则删除文件
            if (imageFile.exists()) {
                boolean flag = imageFile.delete();
                log.debug("图形验证图片验证完成！图片：{}，删除是否成功：{}", storageName, flag);
            }
        }
        // 返回结果
        return equals;
    }
}
