/* stand-in for the Cocos2d-x native engine library (libcocos2dcpp): loads, draws nothing */
void cocos2dcpp_stub(void) {}
