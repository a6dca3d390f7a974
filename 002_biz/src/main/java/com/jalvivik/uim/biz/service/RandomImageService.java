/*
 * Contract for issuing a random image challenge and checking an answer to it.
 */
package com.jalvivik.uim.biz.service;

import com.jalvivik.uim.dto.RandomImageDTO;

/**
 * Application Random image service
 */
public interface RandomImageService {

    RandomImageDTO getRandomImageInfo();

    /**
     * Takes the key and the code as two separate strings.
     */
    Boolean validateRandomImageInfo(String randomKey, String randomCode);
}
