package com.garratro.billet.clientv2.data.fares;

import components.PrimaryComponent;
import components.SecondaryComponent;
import components.TertiaryComponent;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

// Installs FaresModule into the listed components.
@Module(includes = FaresModule.class)
@InstallIn({PrimaryComponent.class, SecondaryComponent.class, TertiaryComponent.class})
@OriginatingElement(topLevelClass = FaresModule.class)
public final class FaresModuleWrapper {}
