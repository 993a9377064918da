package com.garratro.billet.clientv2.data.news;

import components.PrimaryComponent;
import components.SecondaryComponent;
import components.TertiaryComponent;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

// Installs NewsRepoModule into the listed components.
@Module(includes = NewsRepoModule.class)
@InstallIn({PrimaryComponent.class, SecondaryComponent.class, TertiaryComponent.class})
@OriginatingElement(topLevelClass = NewsRepoModule.class)
public final class NewsRepoModuleWrapper {}
