package org.cocos2dx.cpp.helper;

/**
 * Builder of store commands; AppActivity holds one and calls none of its members.
 */
public class CommandBuilder {
}
