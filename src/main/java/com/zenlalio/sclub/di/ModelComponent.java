package com.zenlalio.sclub.di;

import com.zenlalio.sclub.model.AppRepository;

/**
 * 提供AppRepository的组件
 */
public interface ModelComponent {
    //提供各个业务接口去获取真实的业务实现
    AppRepository getModel();
}
